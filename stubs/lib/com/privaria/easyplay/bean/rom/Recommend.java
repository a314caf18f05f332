package com.privaria.easyplay.bean.rom;

/**
 * Stand-in for the EasyPlay client library's Recommend bean (an outside library no registry serves):
 * a recommendation column with its games. The app only passes it on, so it has no members.
 */
public class Recommend {
}
