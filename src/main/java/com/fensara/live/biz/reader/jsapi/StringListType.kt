/*
 * Gson TypeToken that lets fromJson build an ArrayList of strings.
 */
package com.fensara.live.biz.reader.jsapi

import com.google.gson.reflect.TypeToken

class StringListType : TypeToken<ArrayList<String>?>() {}
