/*
 * Keeps one MQTT connection per process through the Paho Android client and forwards messages on a
 * device-specific topic as a broadcast. connect builds a fresh client for a device id, sets
 * callbacks and connects; once connected it sets up an offline buffer and subscribes, and after
 * each automatic reconnect it subscribes again. disconnect unsubscribes, disconnects, releases the
 * client's resources and drops it. The topic and deviceId fields persist between these calls, so
 * subscribe and unsubscribe act on the device the last connect named.
 */
package com.calleza.msjz.mqtt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.calleza.msjz.MyApplication;
import com.selratro.qw.paysdk.utils.L;
import com.selratro.virtualcard.http.ServerSetting;

import org.eclipse.paho.client.mqttv3.DisconnectedBufferOptions;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

import org.eclipse.paho.android.service.MqttAndroidClient;

public class MqttManager {
  private MqttAndroidClient mqttClient;
  private static String TAG = "MqttReceiveService";

  /**
   * The client id ends with the application's unique id, so each device connects under its own id;
   * with clean session off the broker keeps the stored session under this id.
   */
  private String clientId = "10000081checkDeviceServer" + MyApplication.getInstance().getUniqueId();
  private String serverUri = ServerSetting.mqtt("tcp://broker.example:61614");
  private String userName = "admin";
  private String password = "YOUR_MQTT_PASSWORD";
  private String topic;


  private String deviceId;

  private static MqttManager instance = null;


  /**
   * Lazily creates the shared manager, taking the class lock only while instance is still null.
   */
  public static MqttManager getInstance() {
    if (null == instance) {
      synchronized (MqttManager.class) {
        if (null == instance) {
          instance = new MqttManager();
        }
      }
    }
    return instance;
  }

  /**
   * Does nothing if connect never ran or disconnect already did. unregisterResources runs even
   * when disconnect throws, and clearing the field makes the next connect start with a new client.
   */
  public void disconnect() {
    if (mqttClient != null) {
      unsubscribe();
      try {
        mqttClient.disconnect();
      } catch (MqttException e) {
        e.printStackTrace();
      }
      mqttClient.unregisterResources();
      mqttClient = null;
    }

  }

  /**
   * A previous client only has its Android resources released here before being replaced; it is
   * not disconnected or unsubscribed.
   */
  public void connect(final Context context, String deviceId) {
    Log.e(TAG, "onCreate" + clientId);
    if (mqttClient != null) {
      mqttClient.unregisterResources();
    }
    // For device id 42 the topic is DEVID_TTP_42; messageArrived rebroadcasts only messages whose
    // topic equals this exact string.
    topic = "DEVID_TTP_" + deviceId;
    this.deviceId = deviceId;
    mqttClient = new MqttAndroidClient(context, serverUri, clientId);
    mqttClient.setCallback(new MqttCallbackExtended() {
      @Override
      public void connectionLost(Throwable throwable) {
        Log.e(TAG, "connectionLost");
      }

      @Override
      public void messageArrived(String topic, MqttMessage message) throws Exception {
        L.i(TAG, "messageArrived topic:" + topic + "message:" + message);
        // The payload goes out as the string extra mqttResponse on an implicit broadcast, using
        // the context given to connect, so that context must stay valid while the client lives.
        if (!TextUtils.isEmpty(topic) && topic.equals(MqttManager.this.topic)) {
          Intent intent = new Intent("com.selratro.lmjz.service.LOGOUT.RECEIVER");
          Bundle bundle = new Bundle();
          bundle.putString("mqttResponse", message.toString());
          intent.putExtras(bundle);
          context.sendBroadcast(intent);
        }
      }

      @Override
      public void deliveryComplete(IMqttDeliveryToken iMqttDeliveryToken) {
        Log.d(TAG, "reconnect deliveryComplete");
      }

      @Override
      public void connectComplete(boolean reconnect, String serverURI) {
        L.d(TAG, "reconnect = " + reconnect + ",serverURI = " + serverURI);
        // The first connection subscribes from onSuccess, so only automatic reconnects subscribe
        // here.
        if (reconnect) {
          subscribe();
        }
      }
    });

    MqttConnectOptions options = new MqttConnectOptions();
    // Automatic reconnect lets the client retry after connectionLost without another connect call;
    // clean session off asks the broker to keep subscriptions and queued QoS 1 and 2 messages for
    // this client id; version 4 selects MQTT 3.1.1.
    options.setAutomaticReconnect(true);
    options.setCleanSession(false);
    options.setUserName(userName);
    options.setPassword(password.toCharArray());
    options.setMqttVersion(4);

    try {

      mqttClient.connect(options, null, new IMqttActionListener() {
        @Override
        public void onSuccess(IMqttToken asyncActionToken) {
          L.d(TAG, "connect onSuccess:" + asyncActionToken);
          // Up to 100 messages published while offline are held in memory only; with
          // deleteOldestMessages off, publishes beyond that limit fail instead of evicting older
          // ones.
          DisconnectedBufferOptions bufferOpts = new DisconnectedBufferOptions();
          bufferOpts.setBufferEnabled(true);
          bufferOpts.setBufferSize(100);
          bufferOpts.setPersistBuffer(false);
          bufferOpts.setDeleteOldestMessages(false);
          mqttClient.setBufferOpts(bufferOpts);
          subscribe();
        }

        @Override
        public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
          // The failure is only logged and nothing here retries, so the manager stays unconnected
          // until connect is called again.
          exception.printStackTrace();
          L.d(TAG, "connect onFailure");
        }
      });

    } catch (MqttException e) {
      e.printStackTrace();
    }
  }

  /**
   * Subscribes with QoS 2 to the single device topic; the result arrives asynchronously and
   * failures are only logged. mqttClient must be non-null, which holds only after connect and
   * before disconnect.
   */
  public void subscribe() {
    try {
      // Rebuilds the topic from the last deviceId if it has not been set yet.
      if (TextUtils.isEmpty(topic)) {
        topic = "DEVID_TTP_" + deviceId;
      }
      if (TextUtils.isEmpty(topic)) {
        return;
      }
      String[] topics = {topic};
      mqttClient.subscribe(topics, new int[]{2}, null, new IMqttActionListener() {
        @Override
        public void onSuccess(IMqttToken asyncActionToken) {
          L.d(TAG, "subscribeToTopic onSuccess：" + asyncActionToken.toString());
        }

        @Override
        public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
          if (exception != null) {
            exception.printStackTrace();
          }
        }
      });
    } catch (MqttException e) {
      e.printStackTrace();
    }

  }

  /**
   * Called by disconnect before the connection closes; it needs a non-null client and returns
   * without waiting for the broker to confirm.
   */
  public void unsubscribe() {
    try {
      String[] topics = {topic};
      mqttClient.unsubscribe(topics);
    } catch (MqttException e) {
      e.printStackTrace();
    }
  }

}
