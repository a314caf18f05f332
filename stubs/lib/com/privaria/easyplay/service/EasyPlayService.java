package com.privaria.easyplay.service;

/**
 * Stand-in for the EasyPlay client library's service handle (an outside library no registry
 * serves). foxdownload's Common only holds a field of this type; nothing calls it.
 */
public class EasyPlayService {
}
