package com.talletia.mspice.model.bean;

/** Held by the rdp login screen; it reads no field of it. */
public class UserInfo {
}
