/*
 * Bottom-anchored menu dialog. Clicking a row shows a check icon on that row, hides the icon on
 * every other row in itemContainer, and then calls onConfirm. Each row view must carry its
 * DialogSingleChoiseMenuItemBinding as its tag, because onClick casts the tag to reach the icon.
 */
package com.fensara.live.dialogs;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.mingu.live.R;
import com.fensara.live.databinding.DialogSingleChoiseMenuBinding;
import com.fensara.live.databinding.DialogSingleChoiseMenuItemBinding;

public class SingleChoiceMenuDialog extends AbstractDialog {

    public static class MenuItem {

    }

    @Override
    public final int getLayoutId() {
        return R.layout._dialog_single_choise_menu;
    }

    @Override
    public final void bindContent(View view, ViewDataBinding binding) {
        DialogSingleChoiseMenuBinding _binding = (DialogSingleChoiseMenuBinding) binding;
    }


    @Override
    public final Object getResultValue() {
        throw null;
    }

    @Override
    public final void onClick(View view) {
        // Clicks from any view whose id isn't menu_item are ignored.
        if (view.getId() != R.id.menu_item) return;
        DialogSingleChoiseMenuBinding _binding = (DialogSingleChoiseMenuBinding) binding;
        ViewGroup menuItemContainer = _binding.itemContainer;
        for (int i = 0; i < menuItemContainer.getChildCount(); i++) {
            View menuItem = menuItemContainer.getChildAt(i);
            DialogSingleChoiseMenuItemBinding menuItemBinding = (DialogSingleChoiseMenuItemBinding) menuItem.getTag();
            // The identity comparison picks only the tapped row, so at most one check icon shows
            // after each click.
            if (menuItem == view) {
                menuItemBinding.checkIcon.setVisibility(View.VISIBLE);
            } else {
                menuItemBinding.checkIcon.setVisibility(View.GONE);
            }
        }
        // Runs only after the check icons are updated, so the selection is already visible when
        // confirmation proceeds.
        onConfirm();
    }

    @Override
    public final int getGravity() {
        return Gravity.BOTTOM;
    }
}
