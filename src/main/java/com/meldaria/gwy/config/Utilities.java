/*
 * Formats playback time and converts between a position and a whole-number percentage, working at
 * whole-second precision by dividing milliseconds by 1000.
 */
package com.meldaria.gwy.config;

public class Utilities {
      /**
       * 毫秒转换为 分:秒 或 时:分:秒 格式
       */
      public String milliSecondsToTimer(long milliseconds) {
          String finalTimerString = "";
          String secondsString = "";
  
          int hours = (int) (milliseconds / (1000 * 60 * 60));
          int minutes = (int) (milliseconds % (1000 * 60 * 60)) / (1000 * 60);
          int seconds = (int) ((milliseconds % (1000 * 60 * 60)) % (1000 * 60) / 1000);
          // 不足一小时时不显示小时
          if (hours > 0) {
              // E.g. 3,725,000 ms gives "1:02:05"; under an hour, 65,000 ms gives "1:05", since
              // minutes are padded only when hours show.
              finalTimerString = hours + ":" + (minutes < 10 ? "0" : "");
          }
  
          // 秒数补足两位
          if (seconds < 10) {
              secondsString = "0" + seconds;
          } else {
              secondsString = "" + seconds;
          }
  
          return finalTimerString + minutes + ":" + secondsString;
      }
  
      /**
       * 按秒计算当前进度百分比
       */
      public int getProgressPercentage(long currentDuration, long totalDuration) {
          Double percentage = (double) 0;
  
          long currentSeconds = (int) (currentDuration / 1000);
          long totalSeconds = (int) (totalDuration / 1000);
  
          // A totalSeconds of zero (under 1000 ms) gives NaN or Infinity here; intValue turns
          // those into 0 and Integer.MAX_VALUE.
          percentage = (((double) currentSeconds) / totalSeconds) * 100;
  
          return percentage.intValue();
      }
  
      /**
       * 根据进度百分比计算对应的毫秒时间
       */
      public int progressToTimer(int progress, int totalDuration) {
          int currentDuration = 0;
          totalDuration = totalDuration / 1000;
          // E.g. progress 50 of 125,400 ms: 125 s, half is 62.5, truncated to 62, returned as
          // 62,000 ms.
          currentDuration = (int) ((((double) progress) / 100) * totalDuration);
          return currentDuration * 1000;
      }
}
