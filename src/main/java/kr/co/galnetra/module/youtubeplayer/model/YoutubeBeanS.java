package kr.co.galnetra.module.youtubeplayer.model;

/**
 * One video of a channel list or a My Music row. url is the default thumbnail, thumb the high one.
 */
public class YoutubeBeanS {
    private String videoId;
    private String title;
    private String url;
    private String publishedAt;
    private String thumb;

    public YoutubeBeanS() {
    }

    /**
     * Arguments in the order of the table's columns: video_id, title, url, publishedat, thumb.
     */
    public YoutubeBeanS(String videoId, String title, String url, String publishedAt, String thumb) {
        this.videoId = videoId;
        this.title = title;
        this.url = url;
        this.publishedAt = publishedAt;
        this.thumb = thumb;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPublishedAt() {
        return publishedAt;
    }

    public void setPublishedAt(String publishedAt) {
        this.publishedAt = publishedAt;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
