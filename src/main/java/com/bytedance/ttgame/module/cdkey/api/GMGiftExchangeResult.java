/*
 * Holds a gift exchange answer as a wrapper whose DataBean pairs the activity step with the
 * rewards that were granted.
 */
package com.bytedance.ttgame.module.cdkey.api;

import java.util.List;

/**
 * The answer of a gift exchange.
 */
public class GMGiftExchangeResult {
    public DataBean data;

    /**
     * DataBean cannot change once built, and it is the value that ExchangeCallback.onSuccess
     * receives.
     */
    public static class DataBean {
        private final Process process;
        private final List<Reward> rewards;

        public DataBean(Process process, List<Reward> rewards) {
            this.process = process;
            this.rewards = rewards;
        }

        public Process getProcess() {
            return process;
        }

        public List<Reward> getRewards() {
            return rewards;
        }
    }

    /** The activity step the exchange belongs to and how many times this role took it. */
    public static class Process {
        public String activityId;
        public String processId;
        public int times;
    }

    /**
     * One granted reward: which reward it is and how many of it were given.
     */
    public static class Reward {
        public String rewardId;
        public int count;
    }
}
