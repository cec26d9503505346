/*
 * Declares the Room database: the eight entity classes become its tables, and Converters applies
 * to every one of them. Room generates the body of each abstract DAO accessor, so callers reach
 * the tables only through the DAOs of a built instance. If an entity's columns change, version
 * must go above 1; otherwise Room refuses to open an existing file whose schema does not match.
 */
package com.tornetra.data.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import app.db.UpdatesDao;
import app.db.UserGroupDao;
import app.entity.UpdatesEntity;

import dao.AssignmentDao;
import dao.CourseDao;
import dao.DiaryDao;
import dao.GradeDao;
import dao.HomeworkDao;
import dao.MessageDao;
import dao.PeriodDao;
import dao.ScheduleDao;
import dao.StudentDao;
import dao.SubjectDao;
import dao.TeacherDao;
import dao.ThemeDao;

import db.MarksDao;

import entity.DiaryDayEntity;
import entity.MarkEntity;
import entity.MessageEntity;
import entity.Period;
import entity.ScheduleDay;
import entity.Student;
import entity.UserGroupEntity;

/**
 * The local cache; built as "el_jur_db" with destructive migration (DatabaseModule), so the
 * schema is not exported.
 */
@Database(entities = {Student.class, Period.class, DiaryDayEntity.class, MarkEntity.class, ScheduleDay.class,
        MessageEntity.class, UserGroupEntity.class, UpdatesEntity.class}, version = 1, exportSchema = false)
@TypeConverters(Converters.class)
public abstract class TornetraDatabase extends RoomDatabase {

    // Room supplies the generated implementation here, even for DAO interfaces that declare no
    // queries.
    public abstract AssignmentDao assignmentDao();

    public abstract CourseDao courseDao();

    public abstract DiaryDao diaryDao();

    public abstract GradeDao gradeDao();

    public abstract HomeworkDao homeworkDao();

    public abstract MessageDao messageDao();

    public abstract PeriodDao periodDao();

    public abstract SubjectDao subjectDao();

    public abstract ScheduleDao scheduleDao();

    public abstract StudentDao studentDao();

    public abstract TeacherDao teacherDao();

    public abstract ThemeDao themeDao();

    public abstract UserGroupDao userGroupDao();

    public abstract MarksDao marksDao();

    public abstract UpdatesDao updatesDao();
}
