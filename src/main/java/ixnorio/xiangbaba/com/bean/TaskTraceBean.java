/*
 * Holds a reply that has a return code and message, a count, app fields and a list of traces, and
 * each trace holds a list of points. Every class only stores values and hands them back through
 * matching getter and setter pairs, with no checks or conversions, so a field stays null until its
 * setter runs. The point fields carry the same names as the keys LocationService puts into each
 * uploaded point map, but here every value is a String.
 */
package ixnorio.xiangbaba.com.bean;

import java.util.List;

public class TaskTraceBean {

    private String appId_;
    private String count;
    private String mapping_;
    private String retcode;
    private String retmsg;
    /**
     * getTraces returns this same list object and not a copy, so a caller that changes the
     * returned list changes the bean's content too.
     */
    private List<TracesBean> traces;

    public String getAppId_() {
        return appId_;
    }

    public String getAppName_() {
        return appName_;
    }

    /**
     * Java allows the field to be declared after its getter. It belongs to the outer reply, next
     * to appId_ and mapping_, not to TracesBean.
     */
    private String appName_;

    public String getCount() {
        return count;
    }

    public String getMapping_() {
        return mapping_;
    }

    public String getRetcode() {
        return retcode;
    }

    public String getRetmsg() {
        return retmsg;
    }

    /**
     * Returns null when no traces were set, so callers must check for null before iterating.
     */
    public List<TracesBean> getTraces() {
        return traces;
    }

    public void setAppId_(String appId_) {
        this.appId_ = appId_;
    }

    public void setAppName_(String appName_) {
        this.appName_ = appName_;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setMapping_(String mapping_) {
        this.mapping_ = mapping_;
    }

    public void setRetcode(String retcode) {
        this.retcode = retcode;
    }

    public void setRetmsg(String retmsg) {
        this.retmsg = retmsg;
    }

    public void setTraces(List<TracesBean> traces) {
        this.traces = traces;
    }

    /**
     * One trace inside the reply: its own app fields plus the list of its points, kept in the
     * order the list was given.
     */
    public static class TracesBean {

        private String appId_;
        private String appName_;
        private String mapping_;
        private List<PointsBean> points;

        public String getAppId_() {
            return appId_;
        }

        public String getAppName_() {
            return appName_;
        }

        public String getMapping_() {
            return mapping_;
        }

        public List<PointsBean> getPoints() {
            return points;
        }

        public void setAppId_(String appId_) {
            this.appId_ = appId_;
        }

        public void setAppName_(String appName_) {
            this.appName_ = appName_;
        }

        public void setMapping_(String mapping_) {
            this.mapping_ = mapping_;
        }

        public void setPoints(List<PointsBean> points) {
            this.points = points;
        }

        /**
         * One recorded point. All eleven values, numeric ones included, are Strings, so any
         * arithmetic or comparison needs the caller to parse them first.
         */
        public static class PointsBean {

            private String accuracy;
            private String appId_;
            private String appName_;
            /**
             * Shares its name with the coord key that LocationService fills with longitude, then a
             * comma, then latitude. This bean neither checks nor splits that text.
             */
            private String coord;
            private String direct;
            private String height;
            /**
             * Kept as text. LocationService sends locTime as a number turned into a decimal
             * string, so a reader needs Long.parseLong before comparing times.
             */
            private String locTime;
            private String mapping_;
            private String speed;
            private String status;
            private String taskId;

            public String getAccuracy() {
                return accuracy;
            }

            public String getAppId_() {
                return appId_;
            }

            public String getAppName_() {
                return appName_;
            }

            public String getCoord() {
                return coord;
            }

            public String getDirect() {
                return direct;
            }

            public String getHeight() {
                return height;
            }

            public String getLocTime() {
                return locTime;
            }

            public String getMapping_() {
                return mapping_;
            }

            public String getSpeed() {
                return speed;
            }

            public String getStatus() {
                return status;
            }

            public String getTaskId() {
                return taskId;
            }

            public void setAccuracy(String accuracy) {
                this.accuracy = accuracy;
            }

            public void setAppId_(String appId_) {
                this.appId_ = appId_;
            }

            public void setAppName_(String appName_) {
                this.appName_ = appName_;
            }

            public void setCoord(String coord) {
                this.coord = coord;
            }

            public void setDirect(String direct) {
                this.direct = direct;
            }

            public void setHeight(String height) {
                this.height = height;
            }

            public void setLocTime(String locTime) {
                this.locTime = locTime;
            }

            public void setMapping_(String mapping_) {
                this.mapping_ = mapping_;
            }

            public void setSpeed(String speed) {
                this.speed = speed;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setTaskId(String taskId) {
                this.taskId = taskId;
            }
        }
    }
}
