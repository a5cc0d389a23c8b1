/*
 * Rotates a planar YUV 4:2:0 frame (Y, then U, then V) by 90 degrees counterclockwise, giving a
 * frame height pixels wide and width pixels tall of the same byte size.
 */
package com.zaldefen.ulifeplus.ui.lan;

public class YuvRotator {
    public  static byte[] rotateYuv420(byte[] yuv,   int width,  int height)
    {
        byte[] rotateyuv=new byte[yuv.length];
        int i=0;
        // Output row x is source column width-1-x read top to bottom; the chroma planes repeat
        // this at half size.
        for(int x=0;x<width;x++)
        {
            for(int y=1;y<=height;y++)
                rotateyuv[i++]=yuv[(y*width)-x-1];
        }
        int uindex=height*width;                   //得到u的起始位置
        for(int x=0;x<width/2;x++)
        {
            for(int y=1;y<=height/2;y++)
                rotateyuv[i++]=yuv[((width/2)*y)-x+uindex-1];
        }
        int vindex=uindex+(uindex/4);              //得到v的起始位置
        for(int x=0;x<width/2;x++)
        {
            for(int y=1;y<=height/2;y++)
                rotateyuv[i++]=yuv[(y*width/2)-x+vindex-1];
        }

        return   rotateyuv;
    }
}
