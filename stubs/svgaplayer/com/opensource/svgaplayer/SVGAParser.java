// Stand-in for SVGAPlayer-Android's SVGAParser: reads a movie from an asset, a url (downloaded once into
// SVGACache) or a stream, on a worker thread, and hands an SVGAVideoEntity to the completion on the main thread.
// Only the movie's parameters (view box, fps, frames) are read: from the zlib-deflated protobuf of a 2.x file or
// the movie.binary / movie.spec entry of a 1.x zip. Anything else is reported through onError.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.opensource.svgaplayer.utils.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.zip.InflaterInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Each decode or download call queues its work on the shared static executor and posts its outcome
 * to the main thread through mainHandler; decode posts onComplete and fail posts onError.
 * parseMovie tells a zip from a deflated file by its first two bytes, and protoFields and varint
 * walk the raw protobuf to read the movie's parameters.
 */
public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public interface PlayCallback {
        void onPlay(List<File> file);
    }

    public interface DownloadCallBack {
        void onComplete();

        void onError();
    }

    private static final String TAG = "SVGAParser";
    private static ExecutorService executor = Executors.newCachedThreadPool();
    private static final SVGAParser shareParser = new SVGAParser(null);

    private Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
        this.context = context != null ? context.getApplicationContext() : null;
    }

    public static SVGAParser shareParser() {
        return shareParser;
    }

    public static void setThreadPoolExecutor(ThreadPoolExecutor threadPoolExecutor) {
        executor = threadPoolExecutor;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        SVGACache.INSTANCE.onCreate(this.context);
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        decodeFromAssets(name, callback, null);
    }

    /**
     * playCallback is never called here, nor in the url and stream decoders; the library hands it
     * the audio files taken from a movie.
     */
    public void decodeFromAssets(String name, ParseCompletion callback, PlayCallback playCallback) {
        Context ctx = context;
        if (ctx == null) {
            LogUtils.INSTANCE.error(TAG, "no context, call init() first");
            return;
        }
        executor.execute(() -> {
            try (InputStream in = ctx.getAssets().open(name)) {
                decode(readAll(in), callback, name);
            } catch (Exception e) {
                fail(e, callback, name);
            }
        });
    }

    public void decodeFromURL(URL url, ParseCompletion callback) {
        decodeFromURL(url, callback, null);
    }

    public void decodeFromURL(URL url, ParseCompletion callback, PlayCallback playCallback) {
        executor.execute(() -> {
            try {
                File file = SVGACache.INSTANCE.buildSvgaFile(SVGACache.INSTANCE.buildCacheKey(url));
                byte[] bytes;
                if (file.exists()) {
                    bytes = Files.readAllBytes(file.toPath());
                } else {
                    bytes = fetch(url);
                    saveToCache(file, bytes);
                }
                decode(bytes, callback, url.toString());
            } catch (Exception e) {
                fail(e, callback, url.toString());
            }
        });
    }

    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion callback,
                                      boolean closeInputStream, PlayCallback playCallback, String alias) {
        executor.execute(() -> {
            String name = alias != null ? alias : cacheKey;
            try {
                byte[] bytes = readAll(inputStream);
                if (closeInputStream) inputStream.close();
                decode(bytes, callback, name);
            } catch (Exception e) {
                fail(e, callback, name);
            }
        });
    }

    /** Downloads the movie at url into SVGACache without parsing it. */
    public void download(URL url, DownloadCallBack callback) {
        executor.execute(() -> {
            try {
                File file = SVGACache.INSTANCE.buildSvgaFile(SVGACache.INSTANCE.buildCacheKey(url));
                if (!file.exists()) saveToCache(file, fetch(url));
                mainHandler.post(() -> {
                    if (callback != null) callback.onComplete();
                });
            } catch (Exception e) {
                LogUtils.INSTANCE.error(TAG, "download " + url + " failed: " + e);
                mainHandler.post(() -> {
                    if (callback != null) callback.onError();
                });
            }
        });
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static byte[] fetch(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) throw new IOException("HTTP " + code);
            try (InputStream in = connection.getInputStream()) {
                return readAll(in);
            }
        } finally {
            connection.disconnect();
        }
    }

    private static void saveToCache(File file, byte[] bytes) throws IOException {
        // Only the FILE cache type keeps a downloaded movie here, so under DEFAULT every
        // decodeFromURL fetches the url again. The library also caches under DEFAULT, as an
        // unzipped folder.
        if (SVGACache.INSTANCE.getType() != SVGACache.Type.FILE) return;
        File parent = file.getParentFile();
        if (parent != null) parent.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
    }

    private void decode(byte[] bytes, ParseCompletion callback, String name) throws IOException, JSONException {
        SVGAVideoEntity entity = parseMovie(bytes);
        if (entity == null) throw new IOException("not an svga movie");
        LogUtils.INSTANCE.info(TAG, name + " parsed: " + entity.getFrames() + " frames at " + entity.getFPS() + " fps");
        mainHandler.post(() -> {
            if (callback != null) callback.onComplete(entity);
        });
    }

    private void fail(Exception e, ParseCompletion callback, String name) {
        LogUtils.INSTANCE.error(TAG, name + " parse failed: " + e);
        mainHandler.post(() -> {
            if (callback != null) callback.onError();
        });
    }

    static SVGAVideoEntity parseMovie(byte[] bytes) throws IOException, JSONException {
        if (bytes.length > 4 && bytes[0] == 'P' && bytes[1] == 'K') {
            try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(bytes))) {
                ZipEntry entry;
                while ((entry = zip.getNextEntry()) != null) {
                    String entryName = entry.getName().substring(entry.getName().lastIndexOf('/') + 1);
                    if (entryName.equals("movie.binary")) return parseProto(readAll(zip));
                    if (entryName.equals("movie.spec")) {
                        return parseSpec(new String(readAll(zip), StandardCharsets.UTF_8));
                    }
                }
            }
            return null;
        }
        try (InputStream in = new InflaterInputStream(new ByteArrayInputStream(bytes))) {
            return parseProto(readAll(in));
        } catch (java.util.zip.ZipException e) {
            return null;
        }
    }

    /** movie.spec: {"movie": {"viewBox": {"width", "height"}, "fps", "frames"}}. */
    private static SVGAVideoEntity parseSpec(String json) throws JSONException {
        JSONObject movie = new JSONObject(json).optJSONObject("movie");
        if (movie == null) return null;
        JSONObject viewBox = movie.optJSONObject("viewBox");
        return new SVGAVideoEntity(viewBox != null ? viewBox.optDouble("width", 0) : 0,
                viewBox != null ? viewBox.optDouble("height", 0) : 0, movie.optInt("fps", 20), movie.optInt("frames", 0));
    }

    /** MovieEntity: field 2 is MovieParams {1 viewBoxWidth float, 2 viewBoxHeight float, 3 fps, 4 frames}. */
    private static SVGAVideoEntity parseProto(byte[] bytes) throws IOException {
        byte[] params = null;
        for (Object[] field : protoFields(bytes)) {
            if ((int) field[0] == 2 && field[1] instanceof byte[]) params = (byte[]) field[1];
        }
        if (params == null) return null;
        double width = 0;
        double height = 0;
        int fps = 20;
        int frames = 0;
        for (Object[] field : protoFields(params)) {
            Object value = field[1];
            switch ((int) field[0]) {
                case 1:
                    if (value instanceof Float) width = (Float) value;
                    break;
                case 2:
                    if (value instanceof Float) height = (Float) value;
                    break;
                case 3:
                    if (value instanceof Long) fps = (int) (long) (Long) value;
                    break;
                case 4:
                    if (value instanceof Long) frames = (int) (long) (Long) value;
                    break;
                default:
                    break;
            }
        }
        return new SVGAVideoEntity(width, height, fps, frames);
    }

    /** The (field number, value) pairs of a protobuf message: varint, 64-bit, length-delimited, 32-bit. */
    private static List<Object[]> protoFields(byte[] bytes) throws IOException {
        List<Object[]> fields = new ArrayList<>();
        int[] pos = {0};
        try {
            while (pos[0] < bytes.length) {
                long key = varint(bytes, pos);
                int field = (int) (key >>> 3);
                Object value;
                switch ((int) (key & 7)) {
                    case 0:
                        value = varint(bytes, pos);
                        break;
                    case 1:
                        value = ByteBuffer.wrap(bytes, pos[0], 8).order(ByteOrder.LITTLE_ENDIAN).getDouble();
                        pos[0] += 8;
                        break;
                    case 2:
                        int len = (int) varint(bytes, pos);
                        byte[] sub = new byte[len];
                        System.arraycopy(bytes, pos[0], sub, 0, len);
                        pos[0] += len;
                        value = sub;
                        break;
                    case 5:
                        value = ByteBuffer.wrap(bytes, pos[0], 4).order(ByteOrder.LITTLE_ENDIAN).getFloat();
                        pos[0] += 4;
                        break;
                    default:
                        throw new IOException("bad protobuf wire type");
                }
                fields.add(new Object[]{field, value});
            }
        } catch (IndexOutOfBoundsException e) {
            throw new IOException("truncated protobuf", e);
        }
        return fields;
    }

    private static long varint(byte[] bytes, int[] pos) {
        long result = 0;
        int shift = 0;
        while (true) {
            int b = bytes[pos[0]++];
            result |= (long) (b & 0x7f) << shift;
            if ((b & 0x80) == 0) return result;
            shift += 7;
        }
    }
}
