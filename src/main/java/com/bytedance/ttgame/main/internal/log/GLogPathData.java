/*
 * An immutable log record made only through its Builder: the scene is fixed when the Builder is
 * created, and the rest is set by chained setters that each return the Builder. build copies the
 * current values, so one Builder can make several records.
 */
package com.bytedance.ttgame.main.internal.log;

/**
 * Where in the SDK a logged event happened: scene, class, method and what went on.
 */
public class GLogPathData {
    public final String scene;
    public final String currentClass;
    public final String currentMethod;
    public final String currentLogic;

    private GLogPathData(Builder builder) {
        scene = builder.scene;
        currentClass = builder.currentClass;
        currentMethod = builder.currentMethod;
        currentLogic = builder.currentLogic;
    }

    @Override
    public String toString() {
        // Unset parts print as null, e.g. scene pay with only class A set gives pay A.null: null.
        return scene + " " + currentClass + "." + currentMethod + ": " + currentLogic;
    }

    public static class Builder {
        private final String scene;
        private String currentClass;
        private String currentMethod;
        private String currentLogic;

        public Builder(String scene) {
            this.scene = scene;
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
