// Stand-in for the Umeng share SDK's web page: the share panel shows its title; nothing is shared here,
// so the link, thumbnail and description go nowhere.
package com.umeng.socialize.media;

public class UMWeb {

    private String title;

    public UMWeb(String url) {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
