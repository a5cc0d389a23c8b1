package com.obravia.avplayer;

import com.obravia.avplayer.jni.AvPlayerCodec;
import com.obravia.avplayer.log.AppLogger;
import com.obravia.avplayer.types.BufferType;
import com.obravia.avplayer.types.DecodeType;
import com.obravia.avplayer.types.RecEventType;

/**
 * Wraps one native player port. A port of -1 means closed; while closed, calls skip native code
 * and return -1, false or true.
 */
public class PlayerPort extends AvPlayerCodec {

  /**
   * 放入一帧数据
   *
   * @param buff 数据
   * @param len 长度
   * @return 结果，端口未打开时为 -1
   */
  public long putFrame(byte[] buff, int frameType, int len) {
    // A closed port gives -1 without calling native code; otherwise the native result is passed
    // back unchanged.
    if (port > -1L) {
      return nativePutFrame(port, buff, frameType, len);
    } else {
      return -1L;
    }
  }

  /**
   * 打开播放器
   */
  public void openPort() {
    //从本地获得一个Port
    port = nativeGetPort();
    //缓存对象
    avCodecMap.put(port, this);
  }

  /**
   * 播放
   *
   * @return 总是 true
   */
  public boolean play(int play_num) {
    // The return value does not show whether the native call ran or succeeded.
    if (port > -1L) {
      nativePlay(port, play_num);
    }
    return true;
  }

  /**
   * SD卡回放跳转
   *
   * @param time 播放的时间戳
   * @param fileName 文件名
   * @return 总是 true
   */
  public boolean seekRecord(int time, String fileName) {
    if (port > -1L) {
      nativeRecSeek(port, time, fileName);
    }
    return true;
  }

  /**
   * SD卡回放播放时候，设置回放文件名
   *
   * @param size 长度
   * @param fileName 文件名
   * @param startTime 开始时间
   * @return 总是 true
   */
  public boolean setFileName(int size, String fileName, int startTime) {
    if (port > -1L) {
      nativeSetFileName(port, size, fileName, startTime);
    }
    return true;
  }


  /**
   * 设置数据缓冲区大小
   *
   * @param type 设置缓冲区域 0：主码流回放缓冲区 1：SD卡回放缓冲区
   * @param frametype 帧类型
   * @param frameno 帧数
   * @return 总是 true
   */
  public boolean setBuffSize(BufferType type, int frametype, int frameno) {
    // A null type is ignored silently, the same as a closed port.
    if (port > -1L && type != null) {
      nativeSetBuffSize(port, type.getValue(), frametype, frameno);
    }
    return true;
  }

  /**
   * 设置解码类型
   *
   * @param decType 类型 0 YUV 输出 1 RGB32 2 RGB兼容 3 RGB16
   * @return 总是 true
   */
  public boolean setDecodeType(DecodeType decType) {
    if (port > -1L && decType != null) {
      nativeSetDecType(port, decType.getValue());
    }
    return true;
  }

  /**
   * SD卡回放截屏
   *
   * @param fileName 抓拍时存储文件名
   * @return 总是 true
   */
  public boolean capture(String fileName) {
    if (port > -1L) {
      nativeCapture(port, fileName);
    }
    return true;
  }

  /**
   * SD卡回放录制
   *
   * @param fileName 录制时存储文件路径文件名
   * @param type 录制的文件类型
   * @return 总是 true
   */
  public boolean startRecord(String fileName, int type) {
    if (port > -1L) {
      nativeStartRecord(port, fileName, type);
    }
    return true;
  }

  /**
   * 开始解码文件
   *
   * @param filepath 解码文件地址
   * @param isLoop 是否循环重播
   * @param decfiletype 解码文件类型
   * @return 总是 true
   */
  public boolean startDecH264File(String filepath, boolean isLoop, int decfiletype) {
    if (port > -1L) {
      // The native side takes the loop flag as 1 or 0.
      nativeStartDecH264File(port, filepath, isLoop?1:0, decfiletype);
    }
    return true;
  }

  /**
   * 暂停TF卡录像回放
   *
   * @param isPause 是否暂停 1：暂停 0：继续
   * @return 总是 true
   */
  public boolean pauseRecord(boolean isPause) {
    if (port > -1L) {
      nativeRecPause(port, isPause ? 1 : 0);
    }
    return true;
  }

  /**
   * 设置音量
   *
   * @param enable 是否开启声音
   * @param volume 开启之后的音量大小
   * @return 总是 true
   */
  public boolean setVolume(boolean enable, int volume) {
    if (port > -1L) {
      nativeSetVolume(port, enable, volume);
    }
    return true;
  }

  /**
   * 设置H264文件录制参数
   *
   * @param needBuff 是否需要
   * @param filePath 路径
   * @param buffSize 大小
   * @param frameno 帧数
   * @return 总是 true
   */
  public boolean setH264FileRecParam(boolean needBuff, String filePath, int buffSize, int frameno) {
    if (port > -1L) {
      nativeSetH264FileRecParam(port, needBuff ? 1 : 0, filePath, buffSize,
          frameno);
    }
    return true;
  }

  /**
   * 关闭播放器
   *
   * @return 总是 true
   */
  public boolean closePort() {
    // Order matters: the map entry is removed by the old port before port is reset to -1. After
    // the reset, a second close does nothing.
    if (port > -1L) {
      nativeFreePort(port);
      avCodecMap.remove(port);
      port = -1L;
    }
    return true;
  }

  /**
   * 添加解码 filepath 解码文件地址
   *
   * @return 成功失败
   */
  public boolean addDecH264File(String path) {
    // Unlike the other methods, this reports the native result. Any value >= 0 counts as success,
    // and a closed port gives false.
    return (port > -1
        && nativeAddDecH264File(port, path) >= 0);
  }

  /**
   * 停止所有操作
   *
   * @return 总是 true
   */
  public boolean stop() {
    if (port > -1L) {
      nativeStop(port);
    }
    return true;
  }

  /**
   * 停止录像
   *
   * @return 总是 true
   */
  public boolean stopRecord() {
    if (port > -1L) {
      nativeStopRecord(port);
    }
    return true;
  }

  @Override
  public void decCallBack(final DecodeType type, final byte[] data,
      final int dataSize, final int width, final int height, final int frameRate,
      final int tFtimecode, final int index, final int u32FrameNo, final String s4) {
    AppLogger.log("rec",
        "decCallBack port=" + port + " type=" + type + ";data=" + data + ";dataSize="
            + dataSize + ";width="
            + width + ";height=" + height + ";rate=" + frameRate + ";ch=" + tFtimecode
            + ";flag=" + index + ";frameNo=" + u32FrameNo);
    // Delivered on the calling thread, unlike recCallBack. The listener is read and null-checked
    // under the read lock.
    decLock.readLock().lock();
    try {
      if (mDecCallBack != null) {
        mDecCallBack.decCallBack(type, data, dataSize, width, height,
            frameRate, tFtimecode, index, u32FrameNo, s4);
      }
    } finally {
      decLock.readLock().unlock();
    }
  }

  /**
   * 停止解码并关闭解码文件
   *
   * @return 总是 true
   */
  public boolean stopDecH264File() {
    if (port > -1) {
      nativeStopDecH264File(port);
    }
    return true;
  }

  @Override
  public void recCallBack(final RecEventType type, final int data, final int flag) {
    AppLogger.log("rec", "recCallBack port=" + port + ";type=" + type + ";data=" + data + ";flag="
        + flag);
    // With no listener, nothing is posted to the main thread.
    if (mRecCallBack == null) {
      return;
    }
    // 回调切换到主线程执行
    postMainThread(new Runnable() {
      @Override
      public void run() {
        recLock.readLock().lock();
        try {
          // Checked again because the listener may be cleared between posting and running.
          if (mRecCallBack != null) {
            mRecCallBack.recCallBack(type, data, flag);
          }
        } finally {
          recLock.readLock().unlock();
        }
      }
    });
  }
}
