package com.zaldefen.ulifeplus.ui.main;

public class ExperienceActivityCM extends ExperienceActivity {
}
