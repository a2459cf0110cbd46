package com.iflytek.cloud;

/**
 * Stands in for iflytek's SpeechError, a recognition failure. The stand-in recogniser never
 * fails, so nothing makes one.
 */
public class SpeechError extends Exception {
}
