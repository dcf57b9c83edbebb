package me.obteno.io.architecture.push;

import me.obteno.io.architecture.data.notification.usecase.GetNotifications;
import me.obteno.io.architecture.data.notification.usecase.UpdateNotification;
import me.obteno.io.architecture.data.todo.usecase.GetTodoParent;
import me.obteno.io.architecture.data.todo.usecase.GetTodoTaskResult;
import me.obteno.io.architecture.data.todo.usecase.GetTodoUserTask;
import me.obteno.io.architecture.data.todo.usecase.GetTodoUserWork;
import me.obteno.io.architecture.data.todo.usecase.GetTodoWork;
import me.obteno.io.architecture.legoreport.detail.domain.usecase.GetLegoReportDetail;
import me.obteno.io.architecture.tam.domain.usecase.GetTarget;
import me.obteno.io.architecture.users.detail.domain.usecase.GetUserBasicInfo;

public abstract class PushViewModelMembersInjector {
  /**
   * Setter names do not always match the field they write: setGetNotifications writes
   * notifications.
   */
  public static void setGetNotifications(PushViewModel instance, GetNotifications notifications) {
    instance.notifications = notifications;
  }

  public static void setUpdateNotification(PushViewModel instance,
      UpdateNotification updateNotification) {
    instance.updateNotification = updateNotification;
  }

  /**
   * setGetUserBasicInfo writes the userBasicInfo field.
   */
  public static void setGetUserBasicInfo(PushViewModel instance, GetUserBasicInfo info) {
    instance.userBasicInfo = info;
  }

  public static void setGetTodoUserWork(PushViewModel instance, GetTodoUserWork todoUserWork) {
    instance.todoUserWork = todoUserWork;
  }

  public static void setGetTodoUserTask(PushViewModel instance, GetTodoUserTask todoUserTask) {
    instance.todoUserTask = todoUserTask;
  }

  public static void setGetTodoParent(PushViewModel instance, GetTodoParent todoParent) {
    instance.todoParent = todoParent;
  }

  public static void setGetTodoWork(PushViewModel instance, GetTodoWork todoWork) {
    instance.todoWork = todoWork;
  }

  public static void setGetTodoTaskResult(PushViewModel instance,
      GetTodoTaskResult todoTaskResult) {
    instance.todoTaskResult = todoTaskResult;
  }

  public static void setGetLegoReportDetail(PushViewModel instance,
      GetLegoReportDetail legoReportDetail) {
    instance.legoReportDetail = legoReportDetail;
  }

  /**
   * setTarget stores a GetTarget use case in the target field.
   */
  public static void setTarget(PushViewModel instance, GetTarget target) {
    instance.target = target;
  }
}
