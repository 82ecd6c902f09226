package com.oblenia.sojournorient.widget.pulltonextlayout;

/**
 * PullToNextView上拉/下拉时显示的提示文字
 */
public class PromptEntity {
    private String noMoreDatePtn;
    private String theFirstPtn;
    private String pullDownToPreviousPtn;
    private String pullUpToNextPtn;
    private String releaseToNextPtn;
    private String releaseToPreviousPtn;

    public String getNoMoreDatePtn() {
        return noMoreDatePtn;
    }

    public void setNoMoreDatePtn(String noMoreDatePtn) {
        this.noMoreDatePtn = noMoreDatePtn;
    }

    public String getTheFirstPtn() {
        return theFirstPtn;
    }

    public void setTheFirstPtn(String theFirstPtn) {
        this.theFirstPtn = theFirstPtn;
    }

    public String getPullDownToPreviousPtn() {
        return pullDownToPreviousPtn;
    }

    public void setPullDownToPreviousPtn(String pullDownToPreviousPtn) {
        this.pullDownToPreviousPtn = pullDownToPreviousPtn;
    }

    public String getPullUpToNextPtn() {
        return pullUpToNextPtn;
    }

    public void setPullUpToNextPtn(String pullUpToNextPtn) {
        this.pullUpToNextPtn = pullUpToNextPtn;
    }

    public String getReleaseToNextPtn() {
        return releaseToNextPtn;
    }

    public void setReleaseToNextPtn(String releaseToNextPtn) {
        this.releaseToNextPtn = releaseToNextPtn;
    }

    public String getReleaseToPreviousPtn() {
        return releaseToPreviousPtn;
    }

    public void setReleaseToPreviousPtn(String releaseToPreviousPtn) {
        this.releaseToPreviousPtn = releaseToPreviousPtn;
    }
}
