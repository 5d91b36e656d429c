/*
 * Names three player states: idle, preparing and prepared.
 */
package com.quanoria.max99.ui.activity;

enum PlayerState {
	PLAYER_IDLE,
	PLAYER_PREPARING,
	PLAYER_PREPARED
}
