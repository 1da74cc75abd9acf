package com.common.app.ui.fragments;

/**
 * Holds an AddressFragment and eleven strings. When run, it passes the strings to a method of that
 * fragment.
 */
public final class AddressFragmentSetupDataRunnable implements Runnable {
    public final AddressFragment f$0;
    public final String f$1;
    public final String f$10;
    public final String f$11;
    public final String f$2;
    public final String f$3;
    public final String f$4;
    public final String f$5;
    public final String f$6;
    public final String f$7;
    public final String f$8;
    public final String f$9;

    public AddressFragmentSetupDataRunnable(AddressFragment addressFragment, String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10, String str11) {
        this.f$0 = addressFragment;
        this.f$1 = str;
        this.f$2 = str2;
        this.f$3 = str3;
        this.f$4 = str4;
        this.f$5 = str5;
        this.f$6 = str6;
        this.f$7 = str7;
        this.f$8 = str8;
        this.f$9 = str9;
        this.f$10 = str10;
        this.f$11 = str11;
    }

    @Override
    public final void run() {
        // The strings go in the order f$1 to f$11. This differs from the field declaration order,
        // where f$10 and f$11 come before f$2.
        this.f$0._lambda$setupData$2$AddressFragment(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, this.f$11);
    }
}
