/*
 * Stand-in for GalleryFinal's FunctionConfig (cn.finalteam:galleryfinal), which no registry here
 * serves. The host's picker and camera do the picking, so there is no editing, cropping, rotating
 * or preview: those switches are accepted and change nothing. Only the multi-pick limit is used
 * (GalleryPickActivity keeps at most that many of the picked files).
 */
package cn.finalteam.galleryfinal;

public class FunctionConfig {

    private final int mutiSelectMaxSize;

    private FunctionConfig(Builder builder) {
        mutiSelectMaxSize = builder.mutiSelectMaxSize;
    }

    /**
     * 0 means no limit.
     */
    public int getMutiSelectMaxSize() {
        return mutiSelectMaxSize;
    }

    public static class Builder {

        private int mutiSelectMaxSize;

        public Builder setMutiSelectMaxSize(int maxSize) {
            mutiSelectMaxSize = maxSize;
            return this;
        }

        public Builder setEnableCamera(boolean enable) {
            return this;
        }

        public Builder setEnableEdit(boolean enable) {
            return this;
        }

        public Builder setEnableCrop(boolean enable) {
            return this;
        }

        public Builder setEnableRotate(boolean enable) {
            return this;
        }

        public Builder setCropSquare(boolean enable) {
            return this;
        }

        public Builder setEnablePreview(boolean enable) {
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig(this);
        }
    }
}
