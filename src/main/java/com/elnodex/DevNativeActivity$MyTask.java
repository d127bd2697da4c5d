package com.elnodex;

// Drives a progress value on a 50 ms tick and reports it to the activity's handler.
    class DevNativeActivity$MyTask implements Runnable {
        final DevNativeActivity activity;
        int ticks;      // number of times we've been called
        boolean finishing;
        int duration = 3;   // seconds the progress curve takes to reach its end
        int progress = 0;   // current progress in percent
        int step = 0;
        boolean stopped = false;

        DevNativeActivity$MyTask(DevNativeActivity activity) {
            this.activity = activity;
            ticks = 0;
            finishing = false;
            duration = 3;
            progress = 0;
            step = 0;
            stopped = false;
        }

        void stop() {
            stopped = true;
        }

        void start(int duration) {
            ticks = 0;
            this.duration = duration;
            finishing = false;
            progress = 0;
        }

        void finish() {
            finishing = true;

            if (progress < 98) {
                // reach the end in about 5 ticks
                step = (100-progress)/5;
                if (step == 0)
                    step = 1;
            }
        }

        @Override
        public void run()
        {
            int newpos;
            if (!finishing) {
                ticks++;
                // 600 ticks at 50 ms is 30 seconds, after which finish() takes over whatever the
                // duration.
                if (ticks == 600)
                    // after 600 ticks, finish anyway
                    finish();
                else if (progress < 98 && ticks < (duration*20)-1) {

                    // Parabola that peaks at exactly 100 on tick 20*duration, which is duration
                    // seconds at 50 ms per tick. For duration 3, tick 30 gives -900/36 + 30*10/3 =
                    // 75.
                    float x = 1f/(duration*2*duration*2);
                    float y = 10f/duration;
                    newpos = (int) (x*(-ticks*ticks)+y*ticks);
                    progress= newpos;
                    activity.handler.obtainMessage(0, progress).sendToTarget();
                }

            } else {
                progress +=step;
                if (progress >= 98) {
                    progress=100;
                    activity.handler.obtainMessage(1).sendToTarget();
                    // Returns without rescheduling, so message 1 is the last one this task sends.
                    return;
                } else {
                    activity.handler.obtainMessage(0, progress).sendToTarget();
                }

            }
            if (!stopped)
                activity.handler.postDelayed(this, 50); // run again in 50 ms
        }
    }
