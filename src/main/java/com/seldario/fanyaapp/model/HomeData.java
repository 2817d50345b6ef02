package com.seldario.fanyaapp.model;

import java.util.List;

/** What the home page shows from the backend: its banners. */
public class HomeData {
    public List<Banner> banner;

    public List<Banner> getBanner() {
        // Null until set. Nothing here defaults it to an empty list.
        return banner;
    }
}
