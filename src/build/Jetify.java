// Build step (pom.xml, aar-classes): rewrites the classes.jar of an AAR built on the old support library
// to AndroidX with jetifier, in place. Usage: java Jetify.java CLASSES_JAR
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.Set;

public class Jetify {
    public static void main(String[] args) {
        File jar = new File(args[0]), out = new File(args[0] + ".androidx");
        Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null)
                .transform2(Set.of(new FileMapping(jar, out)), true, false);
        if (!out.renameTo(jar)) throw new IllegalStateException("cannot replace " + jar);
    }
}
