// Stand-in for Android-PickerView's wheelview com.contrarywind.interfaces.IPickerViewData (com.contrarywind:
// wheelview, no longer served): an item that gives the text a picker wheel shows for it.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
