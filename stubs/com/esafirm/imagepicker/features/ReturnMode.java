// Stand-in for com.esafirm.imagepicker.features.ReturnMode (android-image-picker, not served):
// ALL returns the picked image at once, which is how ImagePickerActivity always returns.
package com.esafirm.imagepicker.features;

public enum ReturnMode {
    /**
     * The library's ReturnMode also has NONE, CAMERA_ONLY and GALLERY_ONLY.
     */
    ALL
}
