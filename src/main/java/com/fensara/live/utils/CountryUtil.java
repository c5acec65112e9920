/*
 * Holds one country entry as an int code, a name and an int flag, plus a static list and two
 * static name/code maps shared by all instances. hashCode is the code alone, and toString renders
 * all three fields.
 */
package com.fensara.live.utils;

import java.util.ArrayList;
import java.util.HashMap;

public class CountryUtil implements PyEntity {
    public static ArrayList<CountryUtil> countries = new ArrayList<>();
    public static HashMap<String, Integer> codeByName = new HashMap<>();
    public static HashMap<String, String> nameByCode = new HashMap<>();

    public int code;
    public int flag;
    public String name;

    public CountryUtil(int code, String name, int flag) {
        this.code = code;
        this.name = name;
        this.flag = flag;
    }

    @Override
    public int hashCode() {
        return code;
    }

    @Override
    public String toString() {
        // With code 1, flag 2 and name "A", this builds Country{code='1'flag='2', name='A'}.
        StringBuilder sb = new StringBuilder("Country{");
        sb.append("code='").append(code).append('\'');
        sb.append("flag='").append(flag).append('\'');
        sb.append(", name='").append(name).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
