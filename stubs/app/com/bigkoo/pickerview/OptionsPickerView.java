package com.bigkoo.pickerview;

// Stand-in for Android-PickerView's com.bigkoo.pickerview.OptionsPickerView (no registry serves the library). The
// app only declares a field of this type (GraduatedSchoolActivity.pvCity) and never builds or shows one, so the
// stand-in has no members.
public class OptionsPickerView {
}
