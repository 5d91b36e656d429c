/*
 * Lifecycle stages of a course video player: idle, preparing and prepared.
 */
package com.quanoria.max99.ui.fragment;

enum CourseVideoPlayerState {
    PLAYER_IDLE,
    PLAYER_PREPARING,
    PLAYER_PREPARED;
}
