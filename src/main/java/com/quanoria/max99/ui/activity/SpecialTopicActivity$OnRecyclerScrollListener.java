package com.quanoria.max99.ui.activity;
