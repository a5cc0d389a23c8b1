package com.zaldefen.ulifeplus.entity;

public class MessagePushStatus {
}
