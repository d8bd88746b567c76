/*
 * Holds five optional session settings as an immutable value, any of which may be null. equals and
 * hashCode both cover all five fields, so instances that are equal also hash alike.
 */
package app.sessions;

import kotlin.jvm.internal.Intrinsics;

public final class SessionConfigs {
    private final Boolean sessionEnabled;
    private final Double samplingRate;
    private final Integer restartTimeout;
    private final Integer cacheDuration;
    private final Long cacheUpdatedTime;

    public SessionConfigs(Boolean sessionEnabled, Double samplingRate, Integer restartTimeout, Integer cacheDuration, Long cacheUpdatedTime) {
      this.sessionEnabled = sessionEnabled;
      this.samplingRate = samplingRate;
      this.restartTimeout = restartTimeout;
      this.cacheDuration = cacheDuration;
      this.cacheUpdatedTime = cacheUpdatedTime;
    }

    public final Integer getCacheDuration() {
      return cacheDuration;
    }

    public final Long getCacheUpdatedTime() {
      return cacheUpdatedTime;
    }

    public final Boolean getSessionEnabled() {
      return sessionEnabled;
    }

    public final Integer getRestartTimeout() {
      return restartTimeout;
    }

    public final Double getSamplingRate() {
      return samplingRate;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      } else if (!(other instanceof SessionConfigs)) {
        return false;
      } else {
        SessionConfigs that = (SessionConfigs)other;
        // areEqual treats two nulls as equal and otherwise uses equals, so a Double NaN matches
        // NaN, while 0.0 and -0.0 differ.
        if (!Intrinsics.areEqual(sessionEnabled, that.sessionEnabled)) {
          return false;
        } else if (!Intrinsics.areEqual(samplingRate, that.samplingRate)) {
          return false;
        } else if (!Intrinsics.areEqual(restartTimeout, that.restartTimeout)) {
          return false;
        } else if (!Intrinsics.areEqual(cacheDuration, that.cacheDuration)) {
          return false;
        } else {
          return Intrinsics.areEqual(cacheUpdatedTime, that.cacheUpdatedTime);
        }
      }
    }

    @Override
    public int hashCode() {
      Boolean enabled = sessionEnabled;
      int result;
      // A null field contributes 0; a non-null Boolean contributes 1231 for true and 1237 for
      // false.
      if (enabled == null) {
        result = 0;
      } else {
        result = enabled.hashCode();
      }

      int enabledHash = result * 31;
      // result is reused here for the sampling rate hash, while enabledHash already holds the
      // first field's hash times 31.
      Double rate = samplingRate;
      if (rate == null) {
        result = 0;
      } else {
        result = rate.hashCode();
      }

      Integer value = restartTimeout;
      int timeoutHash;
      if (value == null) {
        timeoutHash = 0;
      } else {
        timeoutHash = value.hashCode();
      }

      value = cacheDuration;
      int durationHash;
      if (value == null) {
        durationHash = 0;
      } else {
        durationHash = value.hashCode();
      }

      Long updatedTime = cacheUpdatedTime;
      int updatedTimeHash;
      if (updatedTime == null) {
        updatedTimeHash = 0;
      } else {
        updatedTimeHash = updatedTime.hashCode();
      }

      // Fields combine in declaration order with multiplier 31. For example, sessionEnabled true
      // with all else null gives 1231 * 31 = 38161, then three more multiplications by 31, giving
      // 1136854351.
      return (((enabledHash + result) * 31 + timeoutHash) * 31 + durationHash) * 31 + updatedTimeHash;
    }

    @Override
    public String toString() {
      // The labels for the rate and the timeout read sessionSamplingRate and
      // sessionRestartTimeout, not the field names, which matters when searching logs.
      return "SessionConfigs(sessionEnabled=" + sessionEnabled + ", sessionSamplingRate=" + samplingRate + ", sessionRestartTimeout=" + restartTimeout + ", cacheDuration=" + cacheDuration + ", cacheUpdatedTime=" + cacheUpdatedTime + ")";
    }
}
