package com.bytedance.ttgame.main.internal.log;

/**
 * Where a log entry was written: the flow, the class, the method and the step in it.
 */
public class GLogPathData {
    private final String path;
    private final String currentClass;
    private final String currentMethod;
    private final String currentLogic;

    private GLogPathData(Builder builder) {
        path = builder.path;
        currentClass = builder.currentClass;
        currentMethod = builder.currentMethod;
        currentLogic = builder.currentLogic;
    }

    @Override
    public String toString() {
        return "[" + path + "] " + currentClass + "." + currentMethod + ": " + currentLogic;
    }

    public static class Builder {
        private final String path;
        private String currentClass;
        private String currentMethod;
        private String currentLogic;

        public Builder(String path) {
            this.path = path;
        }

        public Builder setCurrentClass(String currentClass) {
            this.currentClass = currentClass;
            return this;
        }

        public Builder setCurrentMethod(String currentMethod) {
            this.currentMethod = currentMethod;
            return this;
        }

        public Builder setCurrentLogic(String currentLogic) {
            this.currentLogic = currentLogic;
            return this;
        }

        public GLogPathData build() {
            return new GLogPathData(this);
        }
    }
}
