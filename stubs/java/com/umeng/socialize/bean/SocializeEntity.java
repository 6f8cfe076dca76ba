package com.umeng.socialize.bean;

/**
 * Stand-in for the UMeng social SDK's SocializeEntity (the old 4.x API, which no registry here
 * serves). The app receives it in share results but reads nothing from it.
 */
public class SocializeEntity {
}
