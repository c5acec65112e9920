// Stand-in for RxPermissions' com.tbruyelle.rxpermissions2.RxPermissions: asks for runtime permissions through a
// headless fragment and emits the real answers: request() one Boolean (all granted), requestEach() one Permission
// per permission, requestEachCombined() one Permission for all.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.SingleSubject;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;
    private final FragmentManager fragmentManager;

    public RxPermissions(@NonNull FragmentActivity activity) {
        this.activity = activity;
        this.fragmentManager = activity.getSupportFragmentManager();
    }

    public RxPermissions(@NonNull Fragment fragment) {
        this.activity = fragment.requireActivity();
        this.fragmentManager = fragment.getChildFragmentManager();
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<Boolean> request(String... permissions) {
        return ask(permissions).map(list -> {
            for (Permission p : list) if (!p.granted) return false;
            return true;
        }).toObservable();
    }

    public Observable<Permission> requestEach(String... permissions) {
        return ask(permissions).flatMapObservable(Observable::fromIterable);
    }

    public Observable<Permission> requestEachCombined(String... permissions) {
        return ask(permissions).map(list -> {
            StringBuilder names = new StringBuilder();
            boolean granted = true;
            boolean rationale = false;
            for (Permission p : list) {
                if (names.length() > 0) names.append(", ");
                names.append(p.name);
                granted &= p.granted;
                rationale |= p.shouldShowRequestPermissionRationale;
            }
            return new Permission(names.toString(), granted, rationale);
        }).toObservable();
    }

    /**
     * An empty permissions array yields an empty list here, so request emits true, whereas
     * RxPermissions throws IllegalArgumentException when no permission is given; this stub also
     * asks for permissions revoked by policy instead of reporting them denied.
     */
    private io.reactivex.Single<List<Permission>> ask(String[] permissions) {
        return io.reactivex.Single.defer(() -> {
            List<String> missing = new ArrayList<>();
            for (String p : permissions) if (!isGranted(p)) missing.add(p);
            if (missing.isEmpty()) {
                List<Permission> all = new ArrayList<>();
                for (String p : permissions) all.add(new Permission(p, true, false));
                return io.reactivex.Single.just(all);
            }
            // A new fragment is added for each request and removes itself after answering, whereas
            // RxPermissions keeps and reuses one fragment.
            RequestFragment fragment = new RequestFragment();
            fragment.permissions = permissions;
            fragmentManager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
            return fragment.result;
        });
    }

    /** Headless fragment that asks the system and hands the answers on. */
    public static final class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 42;
        String[] permissions;
        final SingleSubject<List<Permission>> result = SingleSubject.create();

        @Override
        public void onStart() {
            super.onStart();
            if (permissions != null) requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            if (requestCode != REQUEST_CODE) return;
            List<Permission> list = new ArrayList<>();
            for (int i = 0; i < names.length; i++) {
                boolean granted = results[i] == PackageManager.PERMISSION_GRANTED;
                list.add(new Permission(names[i], granted, !granted && shouldShowRequestPermissionRationale(names[i])));
            }
            permissions = null;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            result.onSuccess(list);
        }
    }
}
