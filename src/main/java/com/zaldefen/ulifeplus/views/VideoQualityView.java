/*
 * A TextView that stores a quality code and shows the SD label for 1 or the HD label for 0.
 */
package com.zaldefen.ulifeplus.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zaldefen.ulifeplus.R;

public class VideoQualityView extends TextView {
  int quality;
  public VideoQualityView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public VideoQualityView(Context context) {
    super(context);
  }

  public int getVideoQuality(){
    return quality;
  }
  public void setVideoQuality(int quality) {
    this.quality=quality;
    // Other codes are still stored, but they leave the text as it was.
    if (1==quality) {
      setText(R.string.video_quality_sd);
    } else if (0==quality) {
      setText(R.string.video_quality_hd);
    } else {
      return;
    }

  }
}
