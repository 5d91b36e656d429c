package com.quanoria.max99.config;

import com.quanoria.max99.storage.AppConfig;

/**
 * The shared values of AppConfig, under the name that its callers use.
 */
public class StorageUtils extends AppConfig {
}
