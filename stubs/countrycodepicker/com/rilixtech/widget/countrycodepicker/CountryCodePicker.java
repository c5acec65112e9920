// Stand-in for countrycodepicker's com.rilixtech.widget.countrycodepicker.CountryCodePicker: a text showing the
// chosen country's dialling code; a tap lists the countries (the preferred ones first, then the master list) in
// a dialog and a choice is reported to the change listener.
package com.rilixtech.widget.countrycodepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Starts on the locale's country, or on us with code 1 when that country has no entry, and shows
 * the choice as "+code". A tap lists, in a plain dialog, the preferred codes that are also in the
 * master list, then the rest of the master list. Preferences outside the master list never appear.
 */
public class CountryCodePicker extends AppCompatTextView {

    public interface OnCountryChangeListener {
        void onCountrySelected(Country selectedCountry);
    }

    /** ITU-T E.164 country calling codes by ISO 3166 code. */
    private static final String CODES = "af93,ax358,al355,dz213,as1,ad376,ao244,ai1,aq672,ag1,ar54,am374,aw297,"
            + "au61,at43,az994,bs1,bh973,bd880,bb1,by375,be32,bz501,bj229,bm1,bt975,bo591,ba387,bw267,br55,io246,"
            + "vg1,bn673,bg359,bf226,mm95,bi257,kh855,cm237,ca1,cv238,ky1,cf236,td235,cl56,cn86,cx61,cc61,co57,"
            + "km269,cg242,cd243,ck682,cr506,hr385,cu53,cw599,cy357,cz420,dk45,dj253,dm1,do1,tl670,ec593,eg20,"
            + "sv503,gq240,er291,ee372,et251,fk500,fo298,fj679,fi358,fr33,gf594,pf689,ga241,gm220,ge995,de49,"
            + "gh233,gi350,gr30,gl299,gd1,gp590,gu1,gt502,gg44,gn224,gw245,gy592,ht509,hn504,hk852,hu36,is354,"
            + "in91,id62,ir98,iq964,ie353,im44,il972,it39,ci225,jm1,jp81,je44,jo962,kz7,ke254,ki686,xk383,kw965,"
            + "kg996,la856,lv371,lb961,ls266,lr231,ly218,li423,lt370,lu352,mo853,mk389,mg261,mw265,my60,mv960,"
            + "ml223,mt356,mh692,mq596,mr222,mu230,yt262,mx52,fm691,md373,mc377,mn976,me382,ms1,ma212,mz258,"
            + "na264,nr674,np977,nl31,an599,nc687,nz64,ni505,ne227,ng234,nu683,nf672,kp850,mp1,no47,om968,pk92,"
            + "pw680,ps970,pa507,pg675,py595,pe51,ph63,pn64,pl48,pt351,pr1,qa974,re262,ro40,ru7,rw250,bl590,"
            + "sh290,kn1,lc1,mf590,pm508,vc1,ws685,sm378,st239,sa966,sn221,rs381,sc248,sl232,sg65,sx1,sk421,"
            + "si386,sb677,so252,za27,gs500,kr82,ss211,es34,lk94,sd249,sr597,sz268,se46,ch41,sy963,tw886,tj992,"
            + "tz255,th66,tg228,tk690,to676,tt1,tn216,tr90,tm993,tc1,tv688,vi1,ug256,ua380,ae971,gb44,us1,uy598,"
            + "uz998,vu678,va39,ve58,vn84,wf681,ye967,zm260,zw263";

    private static final Map<String, String> PHONE_CODES = new LinkedHashMap<>();

    static {
        // Each entry is a two-letter code followed directly by its dialling code, so "gb44"
        // becomes gb → 44. The map keeps the string's order, which seeds the master list.
        for (String entry : CODES.split(",")) PHONE_CODES.put(entry.substring(0, 2), entry.substring(2));
    }

    private final List<String> preferred = new ArrayList<>();
    private final List<String> master = new ArrayList<>(PHONE_CODES.keySet());
    private Country defaultCountry;
    private Country selectedCountry;
    private boolean fullNumber;
    private OnCountryChangeListener listener;

    public CountryCodePicker(Context context) {
        this(context, null);
    }

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        defaultCountry = country(Locale.getDefault().getCountry());
        if (defaultCountry == null) defaultCountry = new Country("us", "1");
        setSelectedCountry(defaultCountry);
        setOnClickListener(v -> showList());
    }

    private static Country country(String nameCode) {
        if (nameCode == null) return null;
        String iso = nameCode.toLowerCase(Locale.ROOT);
        String phone = PHONE_CODES.get(iso);
        return phone == null ? null : new Country(iso, phone);
    }

    private static List<String> codes(String commaSeparated) {
        List<String> list = new ArrayList<>();
        if (commaSeparated == null) return list;
        // Codes are trimmed and lower-cased and unknown ones are dropped, so " US,xx" yields just
        // us.
        for (String code : commaSeparated.split(",")) {
            String iso = code.trim().toLowerCase(Locale.ROOT);
            if (PHONE_CODES.containsKey(iso)) list.add(iso);
        }
        return list;
    }

    public void setCountryPreference(String nameCodes) {
        preferred.clear();
        preferred.addAll(codes(nameCodes));
    }

    public void setCustomMasterCountries(String nameCodes) {
        master.clear();
        master.addAll(codes(nameCodes));
    }

    /** Chooses the country of the ISO name code; an unknown or null code keeps the default country. */
    public void setCountryForNameCode(String nameCode) {
        Country country = country(nameCode);
        setSelectedCountry(country != null ? country : defaultCountry);
        if (country != null) defaultCountry = country;
    }

    public boolean isFullNumber() {
        return fullNumber;
    }

    /** Whether the view's number is the full international number. */
    public void setFullNumber(boolean fullNumber) {
        this.fullNumber = fullNumber;
    }

    public Country getDefaultCountry() {
        return defaultCountry;
    }

    public Country getSelectedCountry() {
        return selectedCountry;
    }

    public void setSelectedCountry(Country country) {
        selectedCountry = country;
        setText(country == null ? "" : "+" + country.getPhoneCode());
    }

    public String getSelectedCountryCode() {
        return selectedCountry == null ? null : selectedCountry.getPhoneCode();
    }

    public String getSelectedCountryNameCode() {
        return selectedCountry == null ? null : selectedCountry.getIso().toUpperCase(Locale.ROOT);
    }

    public void setOnCountryChangeListener(OnCountryChangeListener listener) {
        this.listener = listener;
    }

    private void showList() {
        List<String> order = new ArrayList<>();
        for (String iso : preferred) if (master.contains(iso)) order.add(iso);
        for (String iso : master) if (!order.contains(iso)) order.add(iso);
        String[] names = new String[order.size()];
        for (int i = 0; i < order.size(); i++) {
            Country c = country(order.get(i));
            names[i] = c.getName() + " (+" + c.getPhoneCode() + ")";
        }
        new AlertDialog.Builder(getContext()).setItems(names, (dialog, which) -> {
            setSelectedCountry(country(order.get(which)));
            if (listener != null) listener.onCountrySelected(selectedCountry);
        }).show();
    }
}
