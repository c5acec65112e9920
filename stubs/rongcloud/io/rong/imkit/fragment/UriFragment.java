// Stand-in for RongCloud IMKit's io.rong.imkit.fragment.UriFragment: an IMKit screen set up from a rong:// uri
// (given with setUri, else the hosting activity's intent data) once its view exists.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public abstract class UriFragment extends Fragment {
    private Uri uri;

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        if (uri == null && getActivity() != null) uri = getActivity().getIntent().getData();
        return uri;
    }

    protected abstract void initFragment(Uri uri);

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Uri u = getUri();
        if (u != null) initFragment(u);
    }
}
