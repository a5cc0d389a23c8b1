package com.obravia.avplayer.log;

/**
 * 播放库日志，与应用日志写到同一处
 */
public class AppLogger extends ulife.zaldefen.com.loglib.AppLogger {
}
