// Stand-in for countrycodepicker's com.rilixtech.widget.countrycodepicker.Country (JitPack
// com.github.joielechong:countrycodepicker, not served): a country's ISO name code, dialling code and name.
package com.rilixtech.widget.countrycodepicker;

import java.util.Locale;

public class Country {
    private final String iso;
    private final String phoneCode;

    public Country(String iso, String phoneCode) {
        this.iso = iso.toLowerCase(Locale.ROOT);
        this.phoneCode = phoneCode;
    }

    /** Lower-case ISO 3166 code, as the picker's lists name it. */
    public String getIso() {
        return iso;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public String getName() {
        return new Locale("", iso.toUpperCase(Locale.ROOT)).getDisplayCountry();
    }
}
