package com.zaldefen.ulifeplus.util;

public class QrCodeGenerator {
}
