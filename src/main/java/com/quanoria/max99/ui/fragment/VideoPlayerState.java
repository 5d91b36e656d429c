/*
 * Player lifecycle stages used by VideoPlayPlayerHandler: idle, preparing and prepared.
 */
package com.quanoria.max99.ui.fragment;

enum VideoPlayerState
{
    PLAYER_IDLE,
    PLAYER_PREPARING,
    PLAYER_PREPARED;
}
