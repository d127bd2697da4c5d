package com.zenvafen.luckygold.ui.activity;

/**
 * The game page of the "url" extra (a game of the hot or played lists), in the app's web view.
 */
public class GayActivity extends WebLinkActivity {
}
