package com.obvalio.yiwandian.bean;

/**
 * An event with id, image path, title and end time, all strings starting null, plus the
 * result fields from BaseData.
 */
public final class EventData
        extends BaseData {
    private String eventId;
    private String imagePath;
    private String title;
    /**
     * endTime is kept as the received string. AppUtils.parseTimeMillis turns a yyyy-MM-dd HH:mm:ss
     * value into milliseconds and returns 0 when it cannot parse it.
     */
    private String endTime;

    public final String getEventId() {
        return this.eventId;
    }

    public final void setEventId(String paramString) {
        this.eventId = paramString;
    }

    public final String getImagePath() {
        return this.imagePath;
    }

    public final void setImagePath(String paramString) {
        this.imagePath = paramString;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String paramString) {
        this.title = paramString;
    }

    public final String getEndTime() {
        return this.endTime;
    }

    public final void setEndTime(String paramString) {
        this.endTime = paramString;
    }
}
