/*
 * Error values that each pair a numeric code with a message; only the numeric code has a getter.
 */
package com.cyvevel.common.weather.model;

public enum ErrorCode {
   CITYNOTFOUNRD(404, "Error: Not found city"),
   UNKNOWN(-1, "Unknown error");

   private int code;
   private String message;

   private ErrorCode(int code, String message) {
      this.code = code;
      this.message = message;
   }

   public int getCode() {
      return this.code;
   }
}
