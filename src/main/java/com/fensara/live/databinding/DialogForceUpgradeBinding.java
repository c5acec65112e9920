package com.fensara.live.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the force upgrade dialog.
 */
public final class DialogForceUpgradeBinding implements ViewBinding {
}
