/*
 * Defines a marker type for click actions, with four final singleton variants that each expose an
 * INSTANCE. Each variant treats any object of its own class as equal, returns a fixed hash code
 * and prints its class name. Events therefore compare by kind, whether a caller uses INSTANCE or
 * builds a new object.
 */
package app.event2;

public interface ClickEvent {
  final class ClickClose implements ClickEvent {
    public static final ClickEvent.ClickClose INSTANCE = new ClickEvent.ClickClose();

    @Override
    public boolean equals(Object o) {
      // Any object of the same class counts as equal, since the class has no state.
      if (this == o) {
        return true;
      }
      if (!(o instanceof ClickEvent.ClickClose)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // A constant hash code goes with equals, which treats all objects of this class as equal.
      return 1134245557;
    }

    @Override
    public String toString() {
      return "ClickClose";
    }
  }

  final class ClickDashboardLink implements ClickEvent {
    public static final ClickEvent.ClickDashboardLink INSTANCE = new ClickEvent.ClickDashboardLink();

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof ClickEvent.ClickDashboardLink)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      return 1274212459;
    }

    @Override
    public String toString() {
      return "ClickDashboardLink";
    }
  }

  final class ClickMaternityWorkPolicySetting implements ClickEvent {
    public static final ClickEvent.ClickMaternityWorkPolicySetting INSTANCE = new ClickEvent.ClickMaternityWorkPolicySetting();

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof ClickEvent.ClickMaternityWorkPolicySetting)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      return 1466595075;
    }

    @Override
    public String toString() {
      return "ClickMaternityWorkPolicySetting";
    }
  }

  final class ClickWorkingSystemRuleSetting implements ClickEvent {
    public static final ClickEvent.ClickWorkingSystemRuleSetting INSTANCE = new ClickEvent.ClickWorkingSystemRuleSetting();

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof ClickEvent.ClickWorkingSystemRuleSetting)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      return -140544265;
    }

    @Override
    public String toString() {
      return "ClickWorkingSystemRuleSetting";
    }
  }
}
