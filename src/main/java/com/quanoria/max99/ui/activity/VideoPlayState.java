/*
 * Lists three player states, in order: idle, preparing and prepared.
 */
package com.quanoria.max99.ui.activity;

/**
 * 视频播放状态
 */
enum VideoPlayState
{
    PLAYER_IDLE,
    PLAYER_PREPARING,
    PLAYER_PREPARED
}
