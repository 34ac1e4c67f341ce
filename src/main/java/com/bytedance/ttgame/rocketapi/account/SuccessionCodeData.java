/*
 * The id and code pair held in SuccessionCodeResult.data, with snake_case field names.
 */
package com.bytedance.ttgame.rocketapi.account;

public class SuccessionCodeData {
    public String succession_id;
    public String succession_code;
}
