package com.privaria.easyplay.bean.rom;

/**
 * Stand-in for the EasyPlay client library's AppType bean (an outside library no registry serves):
 * a game type (category) of the store. The app only passes it on, so it has no members.
 */
public class AppType {
}
