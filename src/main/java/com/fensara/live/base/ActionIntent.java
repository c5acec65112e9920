/*
 * Namespace for three enums and an empty Builder; each Route constant stores a fixed path string
 * at construction, which getPath returns, so ROUTE_READER yields /reader/open.
 */
package com.fensara.live.base;

public class ActionIntent {

    public enum Type {
        TYPE_STAGGERED, TYPE_LINEAR, TYPE_MULTI_TAB
    }

    public enum Route {
        ROUTE_HOME("/home/open"),
        ROUTE_READER("/reader/open"),
        ROUTE_PAGE("/page/common");

        private String path;

        Route(String path) {
            this.path = path;
        }

        public String getPath() {
            return path;
        }
    }

    public enum Theme {
        DEFAULT,
        THEME_1,
        THEME_2;
    }




    public static class Builder {

    }
}
