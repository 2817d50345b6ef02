/*
 * Holds a zip download address and a version string from the server. Both are plain text, so any
 * version comparison is left to callers.
 */
package com.seldario.fanyaapp.model;

public class Html {
    public String down_zip_url;
    public String serve_html_version;

    public String getDown_zip_url() {
        return down_zip_url;
    }

    public String getServe_html_version() {
        return serve_html_version;
    }

    public void setDown_zip_url(String down_zip_url) {
        this.down_zip_url = down_zip_url;
    }

    public void setServe_html_version(String serve_html_version) {
        this.serve_html_version = serve_html_version;
    }
}
